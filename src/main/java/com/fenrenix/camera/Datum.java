package com.fenrenix.camera;

/** One app of the network app list, as Gson reads it. */
public class Datum {

    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
