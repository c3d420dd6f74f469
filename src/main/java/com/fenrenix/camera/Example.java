package com.fenrenix.camera;

import java.util.List;

/** The app-list server's answer: {"data":[...]}. */
public class Example {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
