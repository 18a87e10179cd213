/*
 * Any two ValueKey instances compare equal; anything that is not a ValueKey, including null, does
 * not.
 */
package app.model.key

class ValueKey {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

         val key = other


    
        return  when {

            key !is ValueKey -> false

            else -> true

        }



    }



    override fun hashCode(): Int {

        return   throw NullPointerException()



     }


}
