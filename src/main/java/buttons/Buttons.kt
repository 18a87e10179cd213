package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's main action: a filled button with its label. */
@Composable
fun PrimaryButton(text: String, click: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = click, modifier = modifier) { Text(text) }
}

/** A secondary action beside the main one: an outlined button with its label. */
@Composable
fun SecondaryButton(text: String, click: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(onClick = click, modifier = modifier) { Text(text) }
}
