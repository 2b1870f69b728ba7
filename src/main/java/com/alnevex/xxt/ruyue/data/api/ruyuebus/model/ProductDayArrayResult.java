/*
 * Flattens a fetched result into one DayProduct per day, plus the Product those days belong to, in
 * a form that can be parcelled. BuildData takes each day's date and seven values from the first
 * entry of that day's clsinf list, puts them in a new DayProduct, and appends it to items.
 * writeToParcel and the Parcel constructor carry items first and product second.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetProductDayArrayListResult;

import java.util.ArrayList;
import java.util.List;

public class ProductDayArrayResult implements Parcelable {
    /**
     * This public field starts as an empty list, so BuildData can add to it directly. The
     * two-argument constructor replaces it with whatever list is passed, including null.
     */
    public List<DayProduct> items = new ArrayList<>();  
    public Product product; 
  
    public ProductDayArrayResult() {  
    }  
  
    @Override  
    public int describeContents() {  
        return 0;  
    }  
  
    @Override  
    public void writeToParcel(Parcel dest, int flags) {  
        dest.writeList(this.items);  
        dest.writeParcelable(this.product, flags);  
    }  
  
    protected ProductDayArrayResult(Parcel in) {  
        this.items = new ArrayList<DayProduct>();  
        in.readList(this.items, DayProduct.class.getClassLoader());  
        // product is read after the list because writeToParcel writes it after the list.
        this.product = in.readParcelable(Product.class.getClassLoader());  
    }  
  
    public ProductDayArrayResult(List<DayProduct> items, Product product) {  
        this.items = items;  
        this.product = product;  
    }  
  
    public static final Creator<ProductDayArrayResult> CREATOR = new Creator<ProductDayArrayResult>() {  
        @Override  
        public ProductDayArrayResult createFromParcel(Parcel source) {  
            return new ProductDayArrayResult(source);  
        }  
  
        @Override  
        public ProductDayArrayResult[] newArray(int size) {  
            return new ProductDayArrayResult[size];  
        }  
    };  
  

    /**
     * Only the first clsinf entry of each day is used, and an empty clsinf list makes get(0) throw
     * IndexOutOfBoundsException. Days keep their source order. For example, a source with 3 days
     * yields 3 DayProducts whose dates appear in the same sequence.
     */
    public static ProductDayArrayResult BuildData(GetProductDayArrayListResult orignData) {
        ProductDayArrayResult result = new ProductDayArrayResult();
        result.product = orignData.getProduct();
        for (int i = 0; i < orignData.getItems().size(); i++) {
            DayProduct dayProduct = new DayProduct();
            dayProduct.clsid = orignData.getItems().get(i).getClsinf().get(0).getClsid();
            dayProduct.clstm = orignData.getItems().get(i).getClsinf().get(0).getClstm();
            dayProduct.date = orignData.getItems().get(i).getDate();
            dayProduct.ruttm = orignData.getItems().get(i).getClsinf().get(0).getRuttm();
            dayProduct.scheid = orignData.getItems().get(i).getClsinf().get(0).getScheid();
            dayProduct.clstp = orignData.getItems().get(i).getClsinf().get(0).getClstp();
            dayProduct.seats = orignData.getItems().get(i).getClsinf().get(0).getSeats();
            dayProduct.weekday=orignData.getItems().get(i).getClsinf().get(0).getWeek();
            result.items.add(dayProduct);
        }
        return result;
    }


}
