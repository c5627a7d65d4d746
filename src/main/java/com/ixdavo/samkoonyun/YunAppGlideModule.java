package com.ixdavo.samkoonyun;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp, the app's Glide entry point, from this module.
 */
@GlideModule
public final class YunAppGlideModule extends AppGlideModule {
    /**
     * The app declares no Glide modules in its manifest, so Glide need not look for them.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
