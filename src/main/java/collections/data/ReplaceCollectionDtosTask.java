/*
 * Stores a DTO list in one Callable. The helper first updates saved-post counts from the list,
 * then the mapped collections are inserted through the DAO. Finally the DTO ids, in list order, go
 * to saveCollectionIds. Unlike ClearAndInsertTask, no rows are deleted first.
 */
package collections.data;

import app.collections.dao.CollectionDao2;

import com.yandex.rhythm.db.Database;
import com.yandex.rhythm.network.model.collections.CollectionDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceCollectionDtosTask<V> implements Callable {
    public final Database $database;
    public final CollectionsCacheHelper $result;
    public final List $dtos;

   public ReplaceCollectionDtosTask(Database database,CollectionsCacheHelper result,List dtos){
    $database = database;
    $result = result;
    $dtos = dtos;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.collectionDao();
    CollectionsCacheHelper helper = $result;
    List collections = $dtos;
    helper.updateSavedPostsCount(collections);
    dao.insertCollections(helper.mapCollections(collections));
    Iterable iterable = (Iterable) collections;
    // capacity hint for the id list
    ArrayList<String> ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
    // The raw list is cast unchecked, so an element that is not a CollectionDto fails here with
    // ClassCastException.
    for(CollectionDto dto : (Iterable<CollectionDto>) iterable){
       ids.add(dto.getId());
    }
    helper.saveCollectionIds(ids);
    return Unit.INSTANCE;
   }
}
