// Stand-in for DataFixerUpper's Type: the block entity types are built without one (null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
