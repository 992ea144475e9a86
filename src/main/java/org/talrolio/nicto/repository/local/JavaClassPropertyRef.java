/*
 * Kotlin property reference whose get returns the runtime Java class of a LocalRepository
 * receiver. The overrides report the reference's name, its owning package container and its JVM
 * signature.
 */
package org.talrolio.nicto.repository.local;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Reference to the javaClass property; its instance serves as the lock for the repository singleton.
final class JavaClassPropertyRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new JavaClassPropertyRef();

    @Override
    public Object get(Object receiver) {
        // The cast throws ClassCastException when the receiver is not a LocalRepository.
        return JvmClassMappingKt.getJavaClass((LocalRepository) receiver);
    }

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(JvmClassMappingKt.class, "app_googleRelease");
    }

    @Override
    public String getSignature() {
        // This is the JVM descriptor of a method that takes one Object parameter and returns a
        // Class.
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }
}
