/*
 * Declares no fields, and unknown JSON keys are ignored. Any response body, such as one with
 * index, count, limit and items, therefore maps to an empty instance, and its content is
 * discarded.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetStationGetMongoListResult {
    /**
     * index : 1
     * count : 1
     * limit : 2147483647
     * items : [{"lat":22.58721,"lng":113.91605,"eft":"2016-12-12 16:20:00","nm":"香蜜站","sid":"14996B87-6481-4455-A9CE-9152CAACFE98","rx":0.1,"ord":1,"dis":1,"dma":"","ctw":26,"ct":"2016-12-12 16:20:00"}]
     */
}
