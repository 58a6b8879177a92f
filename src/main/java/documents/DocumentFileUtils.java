/*
 * Creates a new document in a folder URI through DocumentsContract, always typed
 * application/octet-stream whatever the name's extension.
 */
package documents;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;

/**
 * Creates documents through the documents provider that owns a folder.
 */
public final class DocumentFileUtils {

    /**
     * Creates the file name in the folder uri and returns its document URI.
     */
    public static Uri createDocument(ContentResolver resolver, Uri uri, String name) throws FileNotFoundException {
        return DocumentsContract.createDocument(resolver, uri, "application/octet-stream", name);
    }
}
