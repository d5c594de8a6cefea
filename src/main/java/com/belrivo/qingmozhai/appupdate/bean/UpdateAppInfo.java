package com.belrivo.qingmozhai.appupdate.bean;

public class UpdateAppInfo {
    // Shell: written by start work.
}
