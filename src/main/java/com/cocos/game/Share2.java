/*
 * Builds an ACTION_SEND intent for a content URI and starts it from the builder's activity.
 * Builder collects the activity, MIME type, file URI, chooser title and an optional target
 * component. build hands the builder itself to Share2, which reads its fields only when a share
 * method runs, so setters called after build still take effect. shareBySystem targets the
 * component only when both names are non-empty, and otherwise wraps the intent in a chooser.
 * shareFacebook ignores the builder's type and URI and pins the intent to one package.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shares a file through the system: straight to one app's component when both its package and
 * class are given, else through the chooser.
 */
public class Share2 {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        Intent intent = sendIntent(builder.contentType, builder.shareFileUri);
        // Both names must be non-empty; with only one of them set, the share falls back to the
        // chooser rather than building a half-filled ComponentName.
        if (!TextUtils.isEmpty(builder.componentPackageName) && !TextUtils.isEmpty(builder.componentClassName)) {
            intent.setComponent(new ComponentName(builder.componentPackageName, builder.componentClassName));
            builder.activity.startActivity(intent);
        } else {
            builder.activity.startActivity(Intent.createChooser(intent, builder.title));
        }
    }

    public void shareFacebook(Uri uri) {
        Intent intent = sendIntent("image/*", uri);
        intent.setPackage(FACEBOOK_PACKAGE);
        builder.activity.startActivity(intent);
    }

    private static Intent sendIntent(String contentType, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private String title;
        private String componentPackageName;
        private String componentClassName;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareToComponent(String packageName, String className) {
            this.componentPackageName = packageName;
            this.componentClassName = className;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
