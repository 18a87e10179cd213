/*
 * Replaces the stored collections as one Callable that returns Unit: it deletes all rows through
 * the DAO, maps the DTO list through the cache helper, and inserts the mapped result.
 */
package collections.data;

import app.collections.dao.CollectionDao2;

import com.yandex.rhythm.db.Database;
import com.yandex.rhythm.network.model.collections.CollectionDto;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearAndInsertTask implements Callable<Object> {
    public final Database $database;
    public final CollectionsCacheHelper $result;
    public final List<CollectionDto> $items;

   public ClearAndInsertTask(Database database,CollectionsCacheHelper result,List<CollectionDto> items){
    $database = database;
    $result = result;
    $items = items;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.collectionDao();
    // Because the delete comes first, rows absent from items are gone after the call.
    dao.deleteAll();
    dao.insertCollections($result.mapCollections($items));
    return Unit.INSTANCE;
   }
}
