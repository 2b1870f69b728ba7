/*
 * A PoiItem whose equality goes by title, so lookups treat any PoiItem with the same title as
 * equal.
 */
package com.alnevex.xxt.ruyue.map;

import com.amap.api.services.core.PoiItem;

/**
 *
 * 地图模块
 */
public class TitilePoiItem extends PoiItem {
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof PoiItem && getTitle().equals(((PoiItem)o).getTitle())){
            return  true;
        } else {
            return super.equals(o);
        }
    }

    protected TitilePoiItem() {
        super(null);
    }
}
