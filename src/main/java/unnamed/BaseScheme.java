package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

public abstract class BaseScheme extends AppGlideModule {
	/**
	 * Must not return null.
	 */
	@NonNull
	public abstract Set<Class<?>> getSupportedTypes();

	@Nullable
	public RequestManagerRetriever.RequestManagerFactory getDefaultOptions() {
		return null;
	}
}
