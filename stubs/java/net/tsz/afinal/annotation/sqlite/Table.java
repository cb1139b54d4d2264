// Stand-in for afinal's net.tsz.afinal.annotation.sqlite.Table (afinal is served by no registry).
// Names the SQLite table FinalDb stores the annotated class in.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
