// A stand-in for Expo's module runtime, the host that loads a module inside a React Native app
// and can't run here. It offers only the calls the module makes and keeps each AsyncFunction
// under its name, so a caller can invoke it with its argument.
package expo.modules.kotlin.modules

import android.content.Context

class AppContext {
  var reactContext: Context? = null
}

abstract class Module {
  val appContext = AppContext()

  abstract fun definition(): ModuleDefinitionData
}

class ModuleDefinitionData(val name: String, val functions: Map<String, (Any?) -> Any?>)

class ModuleDefinitionBuilder {
  private var name = ""
  private val functions = LinkedHashMap<String, (Any?) -> Any?>()

  fun Name(name: String) {
    this.name = name
  }

  fun AsyncFunction(name: String, body: () -> Any?) {
    functions[name] = { body() }
  }

  @Suppress("UNCHECKED_CAST")
  fun <P> AsyncFunction(name: String, body: (P) -> Any?) {
    functions[name] = { body(it as P) }
  }

  fun build() = ModuleDefinitionData(name, functions)
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block).build()
