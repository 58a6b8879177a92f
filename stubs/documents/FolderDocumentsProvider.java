// Stand-in for Android's external storage documents provider (the provider behind the system
// folder picker), which Robolectric lacks. It serves a plain folder of this machine, named by the
// system property "documents.root" (default: <java.io.tmpdir>/documents). Document ids are
// "primary:" + the path relative to that folder, e.g. "primary:Backups/data20240101_1.db"; the
// picker's answer for the folder Backups is DocumentsContract.buildTreeDocumentUri(AUTHORITY,
// "primary:Backups").
// It speaks the documents contract as a plain ContentProvider: DocumentsProvider makes the
// five-argument query final and throwing, and Robolectric's ContentResolver hands DocumentFile's
// queries to exactly that method.
package documents;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FolderDocumentsProvider extends ContentProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";

    public File root;

    @Override
    public boolean onCreate() {
        root = new File(System.getProperty("documents.root", new File(System.getProperty("java.io.tmpdir"), "documents").getPath()));
        return root.mkdirs() || root.isDirectory();
    }

    public File file(String documentId) throws FileNotFoundException {
        File file = new File(root, documentId.substring(documentId.indexOf(':') + 1));
        if (!file.exists()) {
            throw new FileNotFoundException(documentId);
        }
        return file;
    }

    public static String childId(String parentId, String name) {
        return parentId.endsWith(":") ? parentId + name : parentId + "/" + name;
    }

    /**
     * Rows for tree/<id>/document/<id> (the document) and .../children (the folder's files).
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String documentId = DocumentsContract.getDocumentId(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        try {
            if ("children".equals(uri.getLastPathSegment())) {
                for (String name : file(documentId).list()) {
                    addRow(cursor, childId(documentId, name));
                }
            } else {
                addRow(cursor, documentId);
            }
        } catch (FileNotFoundException e) {
            cursor.close();
            return null;
        }
        return cursor;
    }

    public void addRow(MatrixCursor cursor, String documentId) throws FileNotFoundException {
        File file = file(documentId);
        // Every file is application/octet-stream and only writable here; the external storage
        // provider takes the type from the extension and also offers delete and rename.
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    /**
     * DocumentsContract.createDocument: method "android:createDocument", extras "uri" (the
     * folder), mime type and display name; answers the new document's URI under "uri".
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Other calls, such as android:deleteDocument or android:renameDocument, get null and
        // change nothing, while the external storage provider carries them out.
        if (!"android:createDocument".equals(method)) {
            return null;
        }
        Uri parentUri = extras.getParcelable("uri");
        String name = extras.getString(Document.COLUMN_DISPLAY_NAME);
        String documentId = childId(DocumentsContract.getDocumentId(parentUri), name);
        try {
            File file = new File(file(DocumentsContract.getDocumentId(parentUri)), name);
            // An existing name fails here; the external storage provider instead makes a unique
            // name, for example by adding " (1)".
            if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? !file.mkdir() : !file.createNewFile()) {
                throw new IOException(documentId + " exists");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bundle out = new Bundle();
        out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parentUri, documentId));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // This is always null, while DocumentsProvider.getType answers a document URI with its
        // MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
