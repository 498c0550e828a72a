package com.google.android.gms.common.images;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import java.util.*;
import net.util.BaseLruCache;
import org.junit.Test;

public class ImageCacheTest extends net.ui.AppTest {
	@Test
	public void sizesBitmapsByBytesAndEvictsPastMaxSize() {
		ImageManager$zza cache = new ImageManager$zza();
		Bitmap b = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		assertEquals(4000, cache.sizeOf(null, b));
		zzb key = new zzb();
		cache.put(key, b);
		assertSame(b, cache.get(key));
		List<Integer> evicted = new ArrayList<>();
		BaseLruCache<Integer, Bitmap> lru = new BaseLruCache<Integer, Bitmap>(2) {
			protected void entryRemoved(boolean e, Integer k, Bitmap o, Bitmap n) {
				if (e) evicted.add(k);
			}
		};
		for (int i = 0; i < 4; i++) lru.put(i, b);
		assertEquals(Arrays.asList(0, 1), evicted);
		assertSame(b, lru.get(3));
	}
}
