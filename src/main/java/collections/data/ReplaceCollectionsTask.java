/*
 * In one Callable, deletes the row for resultId and writes a model list. When models is non-null,
 * the helper updates saved-post counts from it before the delete, and the mapped models are
 * written with updateCollections after it. The callback list is then saved through
 * saveCollectionIds.
 */
package collections.data;

import app.collections.dao.CollectionDao2;

import com.yandex.rhythm.db.Database;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceCollectionsTask<V> implements Callable {
    public final Database $database;
    public final List $models;
    public final CollectionsCacheHelper $result;
    public final String $resultId;
    public final List $callback;

   public ReplaceCollectionsTask(Database database,List models,CollectionsCacheHelper result,String resultId,List callback){
    $database = database;
    $models = models;
    $result = result;
    $resultId = resultId;
    $callback = callback;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.collectionDao();
    CollectionsCacheHelper helper = $result;
    List collections = $models;
    // A null models list skips both the count update and the write, but the delete and the id save
    // still run.
    if(collections != null){
       helper.updateSavedPostsCount(collections);
    }
    dao.deleteCollection($resultId);
    if(collections !=null){
       dao.updateCollections(helper.mapCollections(collections));
    }
    helper.saveCollectionIds($callback);
    return Unit.INSTANCE;
   }
}
