/*
 * Rebuilds CoordinatorLayout.SavedState objects from a Parcel for Android's parcelable machinery.
 * Each of the three interface methods delegates to a typed helper; createFromParcel without a
 * loader passes null, while the loader variant forwards the loader it receives.
 */
package android.support.design.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class CoordinatorStateCreator implements Parcelable.ClassLoaderCreator

{

	public CoordinatorLayout.SavedState createState(Parcel in)

	{

		return new CoordinatorLayout.SavedState(in, null);

	}



	public CoordinatorLayout.SavedState createStateWithLoader(Parcel in,

			ClassLoader loader)

	{

		return new CoordinatorLayout.SavedState(in, loader);

	}



	public CoordinatorLayout.SavedState[] newStateArray(int size)

	{

		// Elements start out null; the caller fills the array.
		return new CoordinatorLayout.SavedState[size];

	}



	@Override

	public Object createFromParcel(Parcel in)

	{

		return createState(in);

	}



	@Override

	public Object createFromParcel(Parcel in, ClassLoader loader)

	{

		return createStateWithLoader(in, loader);

	}



	@Override

	public Object[] newArray(int size)

	{

		return newStateArray(size);

	}

}
