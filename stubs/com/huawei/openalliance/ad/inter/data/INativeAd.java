package com.huawei.openalliance.ad.inter.data;

import java.util.List;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public interface INativeAd {
    int getCreativeType();

    String getTitle();

    String getLabel();

    List<ImageInfo> getImageInfos();

    void setAutoDownloadApp(boolean autoDownloadApp);
}
