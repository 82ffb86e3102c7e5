package com.privezo.nms.commons;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its only job is to make Glide's annotation processor generate the
 * GlideApp API (com.privezo.nms.commons.GlideApp) the app loads images with. Glide's defaults
 * are kept; AndroidManifest meta-data modules are not parsed.
 */
@GlideModule
public final class NmsGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
