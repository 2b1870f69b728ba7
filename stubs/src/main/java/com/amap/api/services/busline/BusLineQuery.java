/*
 * Stand-in for AMap search's BusLineQuery (com.amap.api.services.busline; the served search SDK
 * only answers from AMap's servers): a line search by name or by id.
 */
package com.amap.api.services.busline;

public class BusLineQuery {
    public enum SearchType {
        BY_LINE_ID, BY_LINE_NAME
    }

    private final String queryString;
    private final SearchType category;
    private final String city;
    private int pageSize = 20;
    /**
     * This stub has no setter for it, so it stays 1 and searches return only the first page;
     * AMap's query has setPageNumber for later pages.
     */
    private int pageNumber = 1;

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString;
        this.category = category;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public SearchType getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BusLineQuery)) {
            return false;
        }
        BusLineQuery other = (BusLineQuery) o;
        return eq(queryString, other.queryString) && category == other.category && eq(city, other.city)
                && pageSize == other.pageSize && pageNumber == other.pageNumber;
    }

    @Override
    public int hashCode() {
        return (queryString == null ? 0 : queryString.hashCode()) * 31 + (category == null ? 0 : category.hashCode());
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
