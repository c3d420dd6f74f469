package com.fenrenix.camera.exit.services;

import com.fenrenix.camera.bean.AppDataBeans;

import java.util.ArrayList;

/** The app lists that decide where the "More Apps" tile leads. */
public class Common {

    public static ArrayList<AppDataBeans> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withoutBannersArrayList = new ArrayList<>();
}
