// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served: the members the app calls.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the share content and the platforms a share would offer. */
public class UMSocialService {
    public String content;
    public UMImage media;
    private final Config config = new Config();

    public static class Config {
        public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

        public void removePlatform(SHARE_MEDIA... media) {
            platforms.removeAll(Arrays.asList(media));
        }
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareMedia(UMImage media) {
        this.media = media;
    }

    public Config getConfig() {
        return config;
    }
}
