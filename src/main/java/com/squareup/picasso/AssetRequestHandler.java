/*
 * Serves image requests from the app's bundled assets and reports each result as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** A {@link com.squareup.picasso.RequestHandler} for loading assets. */
public class AssetRequestHandler extends RequestHandler {
  public final AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    assetManager = context.getAssets();
  }

  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public Result load(Request data, int networkPolicy) throws IOException {
    // 22 is the length of the "file:///android_asset/" prefix
    InputStream is = assetManager.open(data.uri.toString().substring(22));
    return new Result(is, Picasso.LoadedFrom.DISK);
  }
}
