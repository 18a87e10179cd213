/*
 * Reads one page of rows from the device's external MediaStore files table, newest first by
 * date_added, and turns each row into a FileInfo through ExportFiles.fromCursor. CachedResult
 * supplies the resolver, projection, SQL filter and context, while offset and limit choose the
 * page. Above API 29 the query is sent as a Bundle of query arguments; on older versions the
 * paging text is appended to the sort order. The cursor is always closed after reading, and a null
 * or empty result becomes G_2.b.
 */
package attachments.data;

import H0.l_2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import bh.s_2;

import app.collections2.G_2;

import com.yandex.attachments.base.FileInfo;

import files.ExportFiles;

import filters.SqlFilter;

import app.coroutines.i_2;

import text.ErrorMessages;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ih.e_2(c = "com.yandex.attachments.base.data.FileInfoDataSource$extractFileInfos$1", f = "FileInfoDataSource.kt", l = {}, m = "invokeSuspend")
public final class FileInfoExtractionCoroutine extends i_2 implements Function2 {

    // The newer path pages only when both offset and limit differ from -1; the older path omits
    // paging text only when both equal -1.
    public final int offset;
    public final int limit;

    public final CachedResult dataSource;

    public FileInfoExtractionCoroutine(CachedResult cachedResult, int offset, int limit, gh.a_2<? super FileInfoExtractionCoroutine> continuation) {
        super(2, (gh.a_2) continuation);
        this.dataSource = cachedResult;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    @NotNull
    public final gh.a_2<Unit> create(Object obj, @NotNull gh.a_2<?> continuation) {
        // Builds a fresh instance carrying the same source, offset and limit, so each run keeps
        // its own state.
        return (gh.a_2) new FileInfoExtractionCoroutine(this.dataSource, this.offset, this.limit, (gh.a_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once with Unit; the scope argument is used only to build the instance.
        return ((FileInfoExtractionCoroutine) create(coroutineScope, (gh.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        s_2.b(obj);
        int i = Build.VERSION.SDK_INT;
        List arrayList = null;
        Cursor query;
        // The Bundle-based query takes limit and offset as separate arguments; older versions need
        // them as SQL text after ORDER BY.
        if (i > 29) {
            ContentResolver contentResolver = this.dataSource.resolver;
            Uri contentUri = MediaStore.Files.getContentUri("external");
            Bundle bundle = new Bundle();
            if (this.offset != -1 && this.limit != -1) {
                bundle.putInt("android:query-arg-limit", this.limit);
                bundle.putInt("android:query-arg-offset", this.offset);
            }
            bundle.putStringArray("android:query-arg-sort-columns", new String[]{"date_added"});
            // Direction 1 is descending, matching the DESC used on the older path.
            bundle.putInt("android:query-arg-sort-direction", 1);
            bundle.putString("android:query-arg-sql-selection", this.dataSource.filter.clause);
            bundle.putStringArray("android:query-arg-sql-selection-args", this.dataSource.filter.args);
            query = l_2.c(contentResolver, contentUri, CachedResult.view, bundle );
        } else {
            // With both values at -1 nothing is appended, so the sort order is just "date_added
            // DESC ".
            String max = this.offset == -1 && this.limit == -1 ? "" : ErrorMessages.formatLimit(this.limit, this.offset, "LIMIT ", " OFFSET ");
            ContentResolver contentResolver2 = this.dataSource.resolver;
            Uri specifiedUri = MediaStore.Files.getContentUri("external");
            SqlFilter filter = this.dataSource.filter;
            String selection = filter.clause;
            String[] selectionArgs = filter.args;
            query = contentResolver2.query(specifiedUri, CachedResult.view, selection, selectionArgs, "date_added DESC " + max);
        }
        // ContentResolver.query may return null, for example when the provider is unavailable;
        // that case falls through to the empty default.
        if (query != null) {
            Closeable closeable = query;
            try {
                Cursor cursor = (Cursor) closeable;
                // moveToFirst is false on an empty cursor, which yields G_2.b and no new list.
                if (cursor.moveToFirst()) {
                    ArrayList arrayList2 = new ArrayList();
                    do {
                        FileInfo fileInfo = ExportFiles.fromCursor(this.dataSource.context, cursor);
                        // Rows that fromCursor cannot convert are skipped, so the list can be
                        // shorter than limit.
                        if (fileInfo != null) {
                            arrayList2.add(fileInfo);
                        }
                    } while (cursor.moveToNext());
                    arrayList = arrayList2;
                } else {
                    arrayList = G_2.b;
                }
            } catch (Throwable th) {
                // On failure the cursor is closed with the original throwable passed along, then
                // that throwable is rethrown; the success path closes it afterwards with no
                // throwable.
                Al.a_2.o(closeable, th);
                throw th;
            }
            Al.a_2.o(closeable, null);
        }
        // Still null here only when the query itself returned null.
        if (arrayList == null) {
            arrayList = G_2.b;
        }
        return arrayList;
    }
}
