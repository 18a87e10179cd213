/*
 * Updates one collection's like state as a Callable that returns Unit: it passes the id, like
 * count and liked flag to the DAO's updateLikeState.
 */
package collections.data;

import app.collections.dao.CollectionDao2;

import com.yandex.rhythm.db.Database;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCollectionTask implements Callable<Object> {
    public final Database $database;
    public final String $id;
    public final boolean $isLiked;
    public final int $likesCount;

   public InsertCollectionTask(Database database,String id,boolean isLiked,int likesCount){
    $database = database;
    $id = id;
    $isLiked = isLiked;
    $likesCount = likesCount;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.collectionDao();
    String id = $id;
    int likesCount = $likesCount;
    // The DAO takes the count before the flag, the reverse of the constructor's order.
    dao.updateLikeState(id, likesCount,$isLiked);
    return Unit.INSTANCE;
   }
}
