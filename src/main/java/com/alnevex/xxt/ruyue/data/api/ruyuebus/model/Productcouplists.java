/*
 * Wraps a map from string keys to Productcouplist values as a Serializable object. Jackson reaches
 * the map through getMapLists and setMapLists under the property name mapLists.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Productcouplists implements Serializable {
    /**
     * Starts as an empty HashMap, but either the constructor or the setter can replace it with
     * null.
     */
    private Map<String, Productcouplist> mapLists = new HashMap<>();

    public Productcouplists() {
    }

    public Productcouplists(Map<String, Productcouplist> mapLists) {
        this.mapLists = mapLists;
    }

    public Map<String, Productcouplist> getMapLists() {
        return mapLists;
    }

    public void setMapLists(Map<String, Productcouplist> mapLists) {
        this.mapLists = mapLists;
    }
}
