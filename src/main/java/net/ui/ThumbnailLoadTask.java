/*
 * Loads a thumbnail bitmap for one document in the background and fades it in over a placeholder.
 * Icon-type MIME types are drawn from the icon resolver, and other types are requested from the
 * provider. If neither yields a bitmap, a local thumbnail is generated. Any bitmap found is stored
 * in the app's thumbnail cache for this size.
 */
package net.ui;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;

import app.core.FileApp;

class ThumbnailLoadTask extends BaseTask<Uri, Void, Bitmap> implements Cancellable {
	private final Uri uri;
	private final ImageView placeholderView;
	private final ImageView imageView;
	private final View container;
	private final Point size;
	private final float fadeAlpha;
	private final CancellationSignal cancelSignal;
	private final String path;
	private final String mimeType;

	public ThumbnailLoadTask(Uri uri, ImageView placeholderView, ImageView imageView, View container, Point size, String path, String mimeType, float fadeAlpha) {
		this.uri = uri;
		this.placeholderView = placeholderView;
		this.imageView = imageView;
		this.container = container;
		this.size = size;
		this.fadeAlpha = fadeAlpha;
		this.cancelSignal = new CancellationSignal();
		this.path = path;
		this.mimeType = mimeType;
	}

	@Override
	public void cancel() {
		// Cancelling the signal as well lets the provider's thumbnail call stop early.
		super.cancelTask(false);
		cancelSignal.cancel();
	}

	@Override
	protected Bitmap doInBackground(Uri... params) {
		if (isCancelled() == false) {
			Bitmap result = null;
			Context context = imageView.getContext();
			ContentResolver resolver = context.getContentResolver();
			ContentProviderClient client = null;
			try {
				if (CommonUtils.isIconType(mimeType)) {
					Drawable icon = IconResolver.loadIcon(context, path, DocumentColumns.DEFAULT_ICON);
					// A drawable that is not a BitmapDrawable makes this cast throw; the catch
					// logs it, and the local fallback is skipped, so null is returned.
					result = ((BitmapDrawable) icon).getBitmap();
				} else {
					// The provider client is acquired before the thumbnail request and is closed
					// in finally on every path.
					client = FileApp.acquireProviderClient(resolver, uri.getAuthority());
					result = DocumentUtils.loadThumbnail(resolver, uri, size, cancelSignal);
				}

				// fall back to a locally generated thumbnail
				if (result == null) {
					result = ThumbnailFactory.createThumbnail(path, mimeType, size.x, size.y);
				}

				if (result != null) {
					FileApp.getThumbnailCache(context,size).put(uri, result);
				}

			} catch (Exception e) {
				ErrorLogger.log(e);
			} finally {
				ResourceUtils.closeQuietly(client);
			}
			return result;
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled()) {
			bitmap = null;
		}
		// The tag check keeps a late result out of an ImageView that has since been bound to
		// another task.
		if (imageView.getTag() == this && bitmap != null) {
			imageView.setScaleType((CommonUtils.isIconType(mimeType) ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP));
			imageView.setTag(null);
			imageView.setImageBitmap(bitmap);
			// The container is hidden but keeps its space.
			container.setVisibility(View.INVISIBLE);
			// A disabled placeholder caps the target alpha at 0.5: the image fades from 0 to 0.5
			// while the placeholder fades from 0.5 to 0.
			float target = placeholderView.isEnabled() ? 1.0f : 0.5f;
			placeholderView.setAlpha(target);
			placeholderView.animate().alpha(0.0f).start();
			imageView.setAlpha(0.0f);
			imageView.animate().alpha(target).start();
		}
	}

}
