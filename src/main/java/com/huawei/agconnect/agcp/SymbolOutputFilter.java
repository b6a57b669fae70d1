package com.huawei.agconnect.agcp;

import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

/**
 * Accepts the ".txt" and ".zip" files left in the symbol output directory.
 */
public class SymbolTask$2
        implements FilenameFilter, GroovyObject {
    private static SoftReference<CallSiteArray> $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    public Class this$0;
    private transient MetaClass metaClass;

    @Override
    public boolean accept(File file, String string) {
        CallSite[] callSiteArray = $getCallSiteArray();
        try {
            return DefaultTypeTransformation.booleanUnbox(callSiteArray[0].call(string, ".txt")) || DefaultTypeTransformation.booleanUnbox(callSiteArray[1].call(string, ".zip"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    SymbolTask$2(Class clazz) {
        $getCallSiteArray();
        this.this$0 = clazz;
        this.metaClass = this.$getStaticMetaClass();
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] stringArray = new String[2];
        SymbolTask$2.$createCallSiteArray_1(stringArray);
        return new CallSiteArray(SymbolTask$2.class, stringArray);
    }

    private static void $createCallSiteArray_1(String[] stringArray) {
        stringArray[0] = "endsWith";
        stringArray[1] = "endsWith";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference<CallSiteArray> softReference;
        SoftReference<CallSiteArray> softReference2 = SymbolTask$2.$callSiteArray;
        if (softReference2 == null || (callSiteArray = softReference2.get()) == null) {
            callSiteArray = SymbolTask$2.$createCallSiteArray();
            softReference = new SoftReference<CallSiteArray>(callSiteArray);
            $callSiteArray = softReference;
        }
        return callSiteArray.array;
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != SymbolTask$2.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        if (SymbolTask$2.$staticClassInfo == null) {
            SymbolTask$2.$staticClassInfo = ClassInfo.getClassInfo(this.getClass());
        }
        return SymbolTask$2.$staticClassInfo.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass() {
        if (this.metaClass != null) {
            return this.metaClass;
        }
        this.metaClass = this.$getStaticMetaClass();
        return this.metaClass;
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public Object invokeMethod(String string, Object object) {
        return this.getMetaClass().invokeMethod(this, string, object);
    }

    @Generated
    @Internal
    public Object getProperty(String string) {
        return this.getMetaClass().getProperty(this, string);
    }

    @Generated
    @Internal
    public void setProperty(String string, Object object) {
        this.getMetaClass().setProperty(this, string, object);
    }

    public Object methodMissing(String string, Object object) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.invokeMethodN(SymbolTask$2.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{string}, new String[]{"", ""})), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[]{object}, new int[]{0}));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object propertyMissing(String string) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.getProperty(SymbolTask$2.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{string}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object $static_propertyMissing(String string) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.getProperty(SymbolTask$2.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{string}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object $static_methodMissing(String string, Object object) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.invokeMethodN(SymbolTask$2.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{string}, new String[]{"", ""})), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[]{object}, new int[]{0}));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void propertyMissing(String string, Object object) {
        $getCallSiteArray();
        try {
            ScriptBytecodeAdapter.setProperty(object, null, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{string}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void $static_propertyMissing(String string, Object object) {
        $getCallSiteArray();
        try {
            ScriptBytecodeAdapter.setProperty(object, null, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{string}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows a throwable from the Groovy runtime unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
