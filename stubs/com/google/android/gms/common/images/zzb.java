// Stand-in for Google Play services' image cache key class; the project only casts to it.
package com.google.android.gms.common.images;

final class zzb {
}
