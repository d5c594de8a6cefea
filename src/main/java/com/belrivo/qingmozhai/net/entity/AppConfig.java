package com.belrivo.qingmozhai.net.entity;

import java.io.Serializable;

/**
 * Server settings handed over at login: splash picture, the game tab's title and page.
 */
public class AppConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String splashPicUrl;
    private String gameMenuName;
    private String gameUrl;

    public String getSplashPicUrl() {
        return splashPicUrl;
    }

    public String getGameMenuName() {
        return gameMenuName;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
