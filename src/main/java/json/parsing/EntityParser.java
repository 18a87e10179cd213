/*
 * Contract for turning a JSON object into a typed entity, with a ParsingContext passed in on each
 * call.
 */
package json.parsing;

import json.BatteryStateProvider;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface EntityParser<T extends BatteryStateProvider> {
    @NotNull
    T parse(@NotNull ParsingContext parsingContext, @NotNull JSONObject json);
}
