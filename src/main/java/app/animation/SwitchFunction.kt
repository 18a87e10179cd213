/*
 * Picks a conversion by kind, casting value and target to the types that kind expects; a
 * mismatched type throws ClassCastException. Kinds that produce no result return Unit.
 */
package app.animation

import android.app.Application
import android.view.View
import app.event.ValueEvent
import app.media.PlayerSource
import app.session.Session
import app.widget.HintTextView
import ru.yandex.video.data.dto.VideoData

class SwitchFunction(val kind:Int, val target: Any?) : (Any?) -> Any? {


    override fun invoke(value: Any?): Any? {
        when(kind) {
            0->{
                (value as Number).toFloat()
                // The value is only checked to be a Number; every tab view is then redrawn.
                val tabViewArr = target as Array<View>
                for (tabView in tabViewArr) {
                    tabView.invalidate()
                }
                return Unit
            }
            1->{

                val destination = value as androidx.navigation.NavDestination

                val graph = target as androidx.navigation.NavGraph

                // True when the destination's id is not among the graph's nodes.
                return !graph.nodes.containsKey(destination.id)

            }

            2->{

                val event = value as ValueEvent

                return Session.handle(target as Session, event)

            }

            3->{

                value as VideoData

                // The video data is only type-checked; the source is built from the Application
                // alone.
                return PlayerSource(target as Application)




            } 
            4->{

                value as Boolean
                (target as com.yandex.passport.internal.ui.base.BaseViewModelFragment<*>).showProgress(value)
                
                return Unit

            }


            else ->{

                // The Number's int value is used as the hint text color.
                value as Number
                (target as HintTextView).setHintTextColor(value.toInt())

                return Unit

            }

            

        }
    }
}
