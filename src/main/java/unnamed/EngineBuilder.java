package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.Map;

public final class EngineBuilder {
  public TaskExecutor sourceExecutor;
  public TaskExecutor diskExecutor;
  public TaskExecutor animationExecutor;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public MemoryCache memoryCache;
  public DiskCache.Factory diskFactory;
  public ConnectivityMonitorFactory connectivityMonitor;
  public MemorySizeCalculator memorySizeCalculator;
  public int logLevel = Log.INFO;
  public boolean logEnabled;
  public LoadEngine engine;

  public final Map<Class<?>, TypeAdapter<?, ?>> typeAdapters = new ArrayMap<>();
  public RequestOptions defaultRequestOptions = new RequestOptions();
  @Nullable
  public Config.Options listener;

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
  public EngineBuilder setSourceExecutor(@Nullable TaskExecutor sourceExecutor) {
    this.sourceExecutor = sourceExecutor;

    return this;
  }

  /**
   * Same as {@link #setDiskExecutor2(TaskExecutor)}.
   *
   * @param diskExecutor The executor to use.
   * @return This {@link EngineBuilder}.
   */
  @Deprecated
  public EngineBuilder setDiskExecutor(@Nullable TaskExecutor diskExecutor) {
    return setDiskExecutor2(diskExecutor);
  }

  /**
   * Sets the executor handed to the engine as disk executor.
   *
   * @param diskExecutor The executor to use.
   * @return This {@link EngineBuilder}.
   */
  @NonNull
  public EngineBuilder setDiskExecutor2(@Nullable TaskExecutor diskExecutor) {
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
  public EngineBuilder setAnimationExecutor(@Nullable TaskExecutor executor) {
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
  public <T> EngineBuilder registerTypeAdapter(@NonNull Class<T> clazz, @Nullable TypeAdapter<?, T> adapter) {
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

  /** Sets the options handed to the {@link Config}. */
  public void setListener(@Nullable Config.Options options) {
    this.listener = options;
  }

  public EngineBuilder setEngine(LoadEngine engine) {
    this.engine = engine;
    return this;
  }

  @NonNull
  public ImageLoader build(@NonNull Context context) {
    if (diskExecutor == null) {
      diskExecutor = TaskExecutor.newDiskExecutor();
    }

    if (sourceExecutor == null) {
      sourceExecutor = TaskExecutor.newSourceExecutor();
    }

    if (animationExecutor == null) {
      animationExecutor = TaskExecutor.newAnimationExecutor();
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
        bitmapPool = new SizedBitmapPool(size);
      } else {
        bitmapPool = new NoOpBitmapPool();
      }
    }

    if (arrayPool == null) {
      arrayPool = new SizedArrayPool(memorySizeCalculator.getArrayPoolSize());
    }

    if (memoryCache == null) {
      memoryCache = new SizedMemoryCache(memorySizeCalculator.getMemoryCacheSize());
    }

    if (diskFactory == null) {
      diskFactory = new ContextDiskCacheFactory(context);
    }

    if (engine == null) {
      engine =
          new LoadEngine(
              memoryCache,
              diskFactory,
              sourceExecutor,
              diskExecutor,
              TaskExecutor.newUnlimitedExecutor(),
              TaskExecutor.newAnimationExecutor(),
              logEnabled);
    }

    Config config = new Config(listener);
    return new ImageLoader(
        context,
        engine,
        memoryCache,
        bitmapPool,
        arrayPool,
        config,
        connectivityMonitor,
        logLevel,
        defaultRequestOptions.lock(),
        typeAdapters);
  }
}
