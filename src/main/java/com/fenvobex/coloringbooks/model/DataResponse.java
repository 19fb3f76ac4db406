/*
 * Gson fills data from the reply's "data" array; a reply without that key leaves it null.
 */
package com.fenvobex.coloringbooks.model;

import java.util.List;

/**
 * The app-data server's reply.
 */
public class DataResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
