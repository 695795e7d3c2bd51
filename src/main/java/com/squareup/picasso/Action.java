/*
 * Holds one pending image load: the request, the memory and network policy flags, an error
 * fallback, a key and a tag, plus a weakly held target. The target is wrapped in a
 * RequestWeakReference registered on Picasso's reference queue, so a queued reference still points
 * back to its Action after the target is collected. Subclasses deliver results through complete or
 * error, and cancel only sets a flag.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class Action<T> {
  public static class RequestWeakReference<M> extends WeakReference<M> {
    public final Action action;

    public RequestWeakReference(Action action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.action = action;
    }
  }

  public final Picasso picasso;
  public final Request request;
  public final WeakReference<T> target;
  public final boolean noFade;
  public final int memoryPolicy;
  public final int networkPolicy;
  public final int errorResId;
  public final String key;
  public final Object tag;
  public final Drawable errorDrawable;

  public boolean willReplay;
  public boolean cancelled;

  public Action(Picasso picasso, T target, Request data, int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.picasso = picasso;
    this.request = data;
    this.target = target == null ? null : new RequestWeakReference<T>(this, target, picasso.referenceQueue);
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.noFade = noFade;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // A null tag falls back to the action itself, so tag is never null.
    this.tag = (tag != null ? tag : this);
  }

  public abstract void complete(Bitmap result, Picasso.LoadedFrom from);
  public abstract void error();

  public void cancel() {
    cancelled = true;
  }

  public T getTarget() {
    return target == null ? null : target.get();
  }
}
