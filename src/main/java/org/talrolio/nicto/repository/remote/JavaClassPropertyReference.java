/*
 * Implements a Kotlin KProperty1 for the javaClass extension property on MainRemoteDataSource
 * receivers, shared as one INSTANCE. get returns the receiver's runtime Class, and getName and
 * getSignature describe that property to Kotlin reflection.
 */
package org.talrolio.nicto.repository.remote;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Reference to the javaClass extension property, taken on a MainRemoteDataSource receiver.
final class JavaClassPropertyReference  extends PropertyReference1 {
  public static final KProperty1 INSTANCE = new JavaClassPropertyReference();

  @Override
  public Object get(Object receiver) {
    // The cast throws ClassCastException for any receiver that is not a MainRemoteDataSource.
    return JvmClassMappingKt.getJavaClass((org.talrolio.nicto.repository.remote.MainRemoteDataSource)receiver);
  }

  @Override
  public KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinPackage(JvmClassMappingKt.class, "app_googleRelease");
  }

  @Override
  public String getName() {
    return "javaClass";
  }

  @Override
  public String getSignature() {
    return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
  }
}
