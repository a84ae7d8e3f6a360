/*
 * Wraps an input stream and counts the bytes handed out in position; when the count reaches
 * headerEnd, the stream yields the orientation byte without consuming a source byte, and after
 * that it reads straight through. Both read methods and skip share that counter, and mark and
 * reset are refused because a rewind would put it out of step with the source.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取到数组第三个字节时，加入表示图片方向的字节
 *
 */
public final class ExifOrientationStream extends FilterInputStream {
  public static final byte[] exifHeader;
  public static final int markerLength = 2;
  public static final int exifHeaderLength;
  public static final int headerEnd;

  static {
    exifHeader = new byte[] {}; //不做处理
    exifHeaderLength = exifHeader.length;
    // With exifHeader empty, headerEnd equals markerLength, 2, so the orientation byte comes right
    // after the first two source bytes.
    headerEnd = markerLength + exifHeaderLength;
  }

  public final byte orientation;
  public int position;

  /**
   * Wraps the given stream so that the orientation byte is read at the end of the header.
   * @param is input stream
   * @param orientation an exif orientation, from -1 to 8
   */
  public ExifOrientationStream(InputStream is, int orientation) {
    super(is);
    // Values outside -1..8 are rejected before the cast, so the stored byte always holds one of
    // those ten values.
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public void mark(int readlimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public long skip(final long byteCount) throws IOException {
    long toSkip = byteCount;
    long skipped = super.skip(toSkip);
    if (skipped > 0) {
      // Skipped bytes count toward position; e.g. skipping 10 bytes from the start takes position
      // to 10, past headerEnd, so the orientation byte is never produced.
      position += skipped;
    }
    return skipped;
  }

  @Override
  public int read() throws IOException {
    int value;
    if (position < markerLength || position > headerEnd) {
      value = super.read();
    } else if (position == headerEnd) {
      value = orientation;
    } else {
      value = exifHeader[position - markerLength] & 0xFF;
    }
    // End of stream (-1) leaves position unchanged.
    if (value != -1) {
      ++position;
    }
    return value;
  }

  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int read;
    if (position > headerEnd) {
      read = super.read(buffer, byteOffset, byteCount);
    } else if (position == headerEnd) {
      buffer[byteOffset] = orientation;
      read = 1;
    } else if (position < markerLength) {
      // Below markerLength, at most markerLength - position bytes are read, so a bulk read stops
      // exactly at headerEnd.
      read = super.read(buffer, byteOffset, markerLength - position);
    } else {
      read = Math.min(headerEnd - position, byteCount);
      System.arraycopy(exifHeader, position - markerLength, buffer, byteOffset, read);
    }
    if (read > 0) {
      position += read;
    }
    return read;
  }
}
