package com.google.android.gms.common.images;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.Test;

public class ImageCacheTest extends net.ui.AppTest {
	@Test
	public void sizesBitmapsByBytesAndKeepsThem() {
		ImageManager$zza cache = new ImageManager$zza();
		Bitmap b = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		assertEquals(4000, cache.sizeOf(null, b));
		zzb key = new zzb();
		cache.put(key, b);
		assertSame(b, cache.get(key));
	}
}
