package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Constructor;
import java.util.Map;

public final class EngineBuilder {
  public GlideExecutor sourceExecutor;
  public GlideExecutor diskExecutor;
  public GlideExecutor animationExecutor;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public MemoryCache memoryCache;
  public DiskCache.Factory diskFactory;
  public ConnectivityMonitorFactory connectivityMonitor;
  public MemorySizeCalculator memorySizeCalculator;
  public int logLevel = Log.INFO;
  public boolean logEnabled;
  public Engine engine;

  public final Map<Class<?>, TransitionOptions<?, ?>> typeAdapters = new ArrayMap<>();
  public RequestOptions defaultRequestOptions = new RequestOptions();
  @Nullable
  public RequestManagerRetriever.RequestManagerFactory listener;

  /**
   * Sets the bitmap pool.
   *
   * @param bitmapPool The pool to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setBitmapPool(@Nullable BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;

    return this;
  }

  /**
   * Sets the executor handed to the engine as source executor.
   *
   * @param sourceExecutor The executor to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setSourceExecutor(@Nullable GlideExecutor sourceExecutor) {
    this.sourceExecutor = sourceExecutor;

    return this;
  }

  /**
   * Same as {@link #setDiskExecutor2(GlideExecutor)}.
   *
   * @param diskExecutor The executor to use.
   * @return This {@link EngineBuilder}.
   */
  @Deprecated
  public EngineBuilder setDiskExecutor(@Nullable GlideExecutor diskExecutor) {
    return setDiskExecutor2(diskExecutor);
  }

  /**
   * Sets the executor handed to the engine as disk executor.
   *
   * @param diskExecutor The executor to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setDiskExecutor2(@Nullable GlideExecutor diskExecutor) {
    this.diskExecutor = diskExecutor;

    return this;
  }

  /**
   * Sets the array pool.
   *
   * @param arrayPool The pool to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setArrayPool(@Nullable ArrayPool arrayPool) {
    this.arrayPool = arrayPool;

    return this;
  }

  /**
   * Sets the memory cache.
   *
   * @param memoryCache The memory cache to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setMemoryCache(@Nullable MemoryCache memoryCache) {
    this.memoryCache = memoryCache;

    return this;
  }

  /**
   * Sets the disk cache.
   *
   * @param diskCacheFactory The factory to create the disk cache.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setDiskCache(@Nullable DiskCache.Factory diskCacheFactory) {
    this.diskFactory = diskCacheFactory;

    return this;
  }

  /** Sets the animation executor. */
  @NonNull
  public EngineBuilder setAnimationExecutor(@Nullable GlideExecutor executor) {
    this.animationExecutor = executor;
    return this;
  }

  /** Sets the default request options. */
  @NonNull
  public EngineBuilder setOptions(@Nullable RequestOptions options) {
    this.defaultRequestOptions = options;
    return this;
  }

  /** Registers an adapter for the given type. */
  @NonNull
  public <T> EngineBuilder registerTypeAdapter(@NonNull Class<T> clazz, @Nullable TransitionOptions<?, T> adapter) {
    typeAdapters.put(clazz, adapter);
    return this;
  }

  /**
   * Builds the memory size calculator from the given builder and sets it.
   *
   * @param calculatorBuilder The memory cache size calculatorBuilder
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setMemorySizeCalculatorBuilder(@NonNull MemorySizeCalculator.Builder calculatorBuilder) {
    return setMemorySizeCalculator(calculatorBuilder.build());
  }

  /**
   * Sets the {@link MemorySizeCalculator} that gives the sizes of the pools and the memory cache.
   *
   * @param calculator The calculator to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setMemorySizeCalculator(@Nullable MemorySizeCalculator calculator) {
    this.memorySizeCalculator = calculator;

    return this;
  }

  /**
   * Sets the {@link ConnectivityMonitorFactory}.
   *
   * @param connectivityMonitor The connectivity monitor to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setConnectivityMonitor(@Nullable ConnectivityMonitorFactory connectivityMonitor) {
    this.connectivityMonitor = connectivityMonitor;

    return this;
  }

  /**
   * Sets the log level, which defaults to {@link Log#INFO}.
   *
   * @param logLevel One of {@link Log#VERBOSE}, {@link Log#DEBUG}, {@link
   *     Log#INFO}, {@link Log#WARN}, or {@link Log#ERROR}
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setLogLevel(int logLevel) {
    if (logLevel < Log.VERBOSE || logLevel > Log.ERROR) {
      throw new IllegalArgumentException(
          "Log level must be one of Log.VERBOSE, Log.DEBUG," + " Log.INFO, Log.WARN, or Log.ERROR");
    }

    this.logLevel = logLevel;
    return this;
  }

  /** Sets the flag that is handed to the engine. */
  public @NonNull EngineBuilder setLogEnabled(boolean logEnabled) {
    this.logEnabled = logEnabled;
    return this;
  }

  /** Sets the options handed to the {@link RequestManagerRetriever}. */
  public void setListener(@Nullable RequestManagerRetriever.RequestManagerFactory options) {
    this.listener = options;
  }

  public EngineBuilder setEngine(Engine engine) {
    this.engine = engine;
    return this;
  }

  @NonNull
  public Glide build(@NonNull Context context) {
    if (diskExecutor == null) {
      diskExecutor = GlideExecutor.newDiskCacheExecutor();
    }

    if (sourceExecutor == null) {
      sourceExecutor = GlideExecutor.newSourceExecutor();
    }

    if (animationExecutor == null) {
      animationExecutor = GlideExecutor.newAnimationExecutor();
    }

    if (memorySizeCalculator == null) {
      memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
    }

    if (connectivityMonitor == null) {
      connectivityMonitor = new DefaultConnectivityMonitorFactory();
    }

    if (bitmapPool == null) {
      int size = memorySizeCalculator.getBitmapPoolSize();
      if (size > 0) {
        bitmapPool = new LruBitmapPool(size);
      } else {
        bitmapPool = new BitmapPoolAdapter();
      }
    }

    if (arrayPool == null) {
      arrayPool = new LruArrayPool(memorySizeCalculator.getArrayPoolSizeInBytes());
    }

    if (memoryCache == null) {
      memoryCache = new LruResourceCache(memorySizeCalculator.getMemoryCacheSize());
    }

    if (diskFactory == null) {
      diskFactory = new InternalCacheDiskCacheFactory(context);
    }

    if (engine == null) {
      engine =
          new Engine(
              memoryCache,
              diskFactory,
              diskExecutor,
              sourceExecutor,
              GlideExecutor.newUnlimitedSourceExecutor(),
              animationExecutor,
              logEnabled);
    }

    // Glide's constructor is not public. It is the one place that takes the engine and the
    // request manager factory, so it is called by reflection.
    Glide glide;
    try {
      Constructor<Glide> constructor = Glide.class.getDeclaredConstructor(Context.class, Engine.class,
          MemoryCache.class, BitmapPool.class, ArrayPool.class, RequestManagerRetriever.class,
          ConnectivityMonitorFactory.class, int.class, RequestOptions.class, Map.class);
      constructor.setAccessible(true);
      glide = constructor.newInstance(context.getApplicationContext(), engine, memoryCache, bitmapPool, arrayPool,
          new RequestManagerRetriever(listener), connectivityMonitor, logLevel,
          defaultRequestOptions.lock(), typeAdapters);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    Glide.init(glide);
    return glide;
  }
}
