/*
 * Returns, as a Callable, whatever getDefaultPostsCount on the database's collection DAO gives,
 * unchanged and with no other reads.
 */
package collections.data;

import app.collections.dao.CollectionDao2;

import com.yandex.rhythm.db.Database;

import java.util.concurrent.Callable;

public final class GetAllCollectionsTask<V> implements Callable {
    public final Database $database;

   public GetAllCollectionsTask(Database database){
    $database = database;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.collectionDao();
    Object count = dao.getDefaultPostsCount();
    return count;
   }
}
