package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

public abstract class BaseScheme extends BaseHandler {
	/**
	 * Must not return null.
	 */
	@NonNull
	public abstract Set<Class<?>> getSupportedTypes();

	@Nullable
	public HandlerConfig.Options getDefaultOptions() {
		return null;
	}
}
