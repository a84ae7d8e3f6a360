/*
 * A Glide fetcher that opens a content Uri read-only through the ContentResolver and hands Glide
 * the ParcelFileDescriptor held by the AssetFileDescriptor; close shuts that descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

    public ParcelFileDescriptorFetcher(final ContentResolver contentResolver, final Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public ParcelFileDescriptor loadResource(final Uri uri, final ContentResolver contentResolver)
            throws FileNotFoundException {
        final AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");

        // A null descriptor from the resolver becomes a FileNotFoundException naming the Uri, so
        // it fails the same way as a missing file.
        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }

        return descriptor.getParcelFileDescriptor();
    }

    @Override
    public void close(final ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        // Tells Glide which data type this fetcher produces.
        return ParcelFileDescriptor.class;
    }

}
