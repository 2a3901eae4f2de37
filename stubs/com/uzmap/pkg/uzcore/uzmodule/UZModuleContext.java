// Plain stand-in for the APICloud engine's module context, which the host app hands in; no member is used here.
package com.uzmap.pkg.uzcore.uzmodule;

public class UZModuleContext {
}
