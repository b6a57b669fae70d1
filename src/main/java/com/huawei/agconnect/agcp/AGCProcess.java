package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.io.File;
import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.UnknownTaskException;
import org.gradle.api.artifacts.Dependency;

public class AGCProcess  implements GroovyObject {
    private static SoftReference $callSiteArray;

    private static ClassInfo $staticClassInfo;

    private static ClassInfo $staticClassInfo$;

    public static transient boolean __$stMC;

    private transient MetaClass metaClass;

    private final Project mProject;

    private final ApplicationVariant mVariant;

    private VersionAdapter mVersionAdapter;

    private ConfigFile configFile;

    private String mGradlePluginVersion;

    public AGCProcess(Project project, ApplicationVariant variant) {
        try {
            $getCallSiteArray();
            this.metaClass = $getStaticMetaClass();
            $getCallSiteArray()[0].call(AGCLogger.class, $getCallSiteArray()[1].callConstructor(AgcpRecorder.class, project));
            this.mProject = project;
            this.mVariant = variant;
            // Reads the Android Gradle plugin version from the root buildscript classpath
            $getCallSiteArray()[2].call($getCallSiteArray()[3].call($getCallSiteArray()[4].call($getCallSiteArray()[5].call($getCallSiteArray()[6].callGetProperty($getCallSiteArray()[7].callGetProperty(project))), "classpath")), new GradlePluginVersionClosure(this, this));
            if (ScriptBytecodeAdapter.compareEqual(this.mGradlePluginVersion, null)) {
                throw (Throwable) $getCallSiteArray()[8].callConstructor(IllegalStateException.class, "com.android.tools.build:gradle is no set in the root build.gradle file");
            }
            this.mVersionAdapter = (VersionAdapter) ScriptBytecodeAdapter.castToType($getCallSiteArray()[9].callConstructor(VersionAdapter.class, project, variant, this.mGradlePluginVersion), VersionAdapter.class);
            this.configFile = (ConfigFile) ScriptBytecodeAdapter.castToType($getCallSiteArray()[10].callConstructor(ConfigFile.class, project, variant), ConfigFile.class);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void process() {
        try {
            if (DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[11].callGroovyObjectGetProperty(this.configFile))) {
                $getCallSiteArray()[12].call(AGCLogger.class, $getCallSiteArray()[13].call($getCallSiteArray()[14].call($getCallSiteArray()[15].call("The variant: ", $getCallSiteArray()[16].callGetProperty(this.mVariant)), ", Use the json file: "), $getCallSiteArray()[17].callGroovyObjectGetProperty(this.configFile)));
                if (!__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                    processRes();
                } else {
                    $getCallSiteArray()[18].callCurrent(this);
                }
                if (!__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                    processManifest();
                } else {
                    $getCallSiteArray()[19].callCurrent(this);
                }
                if (!__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                    processMapping();
                } else {
                    $getCallSiteArray()[20].callCurrent(this);
                }
                if (!__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                    processSymbol();
                } else {
                    $getCallSiteArray()[21].callCurrent(this);
                }
            } else {
                $getCallSiteArray()[22].call(AGCLogger.class, $getCallSiteArray()[23].call($getCallSiteArray()[24].call("The variant: ", $getCallSiteArray()[25].callGetProperty(this.mVariant)), ", There's no json file"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void processRes() {
        try {
            File generatedResDir = (File) ScriptBytecodeAdapter.castToType($getCallSiteArray()[26].call(mProject,
                    new GStringImpl(
                            new Object[]{$getCallSiteArray()[27].callGetProperty(mProject),
                                    $getCallSiteArray()[28].callGetProperty(mVariant)}, new String[]{"", "/generated/res/agc/", ""})), File.class);
            ApplicationVariant variant = mVariant;
            AGCPluginTask task = (AGCPluginTask) ScriptBytecodeAdapter.castToType($getCallSiteArray()[29].call($getCallSiteArray()[30].callGetProperty(mProject),
                    new GStringImpl(new Object[]{
                            $getCallSiteArray()[31].call($getCallSiteArray()[32].callGetProperty(mVariant))
                    }, new String[]{"process", "AGCPlugin"}), AGCPluginTask.class), AGCPluginTask.class);
            $getCallSiteArray()[33].call(task, variant);
            $getCallSiteArray()[34].call(task, $getCallSiteArray()[35].callGetProperty(variant));
            $getCallSiteArray()[36].call(task, mProject);
            $getCallSiteArray()[37].call(task, mVersionAdapter);
            $getCallSiteArray()[38].call(task, generatedResDir);
            $getCallSiteArray()[39].call(task, configFile);
            AGCPExtension ext = (AGCPExtension) ScriptBytecodeAdapter.castToType($getCallSiteArray()[40].call($getCallSiteArray()[41].callGetProperty(mProject), "agcp"), AGCPExtension.class);
            $getCallSiteArray()[42].call(task, $getCallSiteArray()[43].callGroovyObjectGetProperty(ext));
            $getCallSiteArray()[44].call(task, $getCallSiteArray()[45].callGroovyObjectGetProperty(ext));
            $getCallSiteArray()[46].call(task, $getCallSiteArray()[47].callGroovyObjectGetProperty(ext));
            if (!DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[48].callGroovyObjectGetProperty(ext))) {
                Object versionCode = $getCallSiteArray()[49].callGetProperty($getCallSiteArray()[50].callGetProperty(mVariant));
                Object code = ScriptBytecodeAdapter.compareEqual(versionCode, null) ? $getCallSiteArray()[51].callGetProperty(mVariant) : versionCode;
                $getCallSiteArray()[52].call(task, code);
            }
            if (DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[53].call(variant, "applicationIdTextResource"))) {
                $getCallSiteArray()[54].call(task, $getCallSiteArray()[55].callGetProperty(variant));
                $getCallSiteArray()[56].call(task, $getCallSiteArray()[57].callGetProperty(variant));
            } else {
                $getCallSiteArray()[58].call(task, $getCallSiteArray()[59].callGetProperty(variant));
            }
            if (DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[60].call(variant, "registerGeneratedResFolders"))) {
                ScriptBytecodeAdapter.setProperty($getCallSiteArray()[61].call($getCallSiteArray()[62].call(mProject, generatedResDir), task), (Class) null, $getCallSiteArray()[63].callGroovyObjectGetProperty(task), "generatedResFolders");
                $getCallSiteArray()[64].call(variant, $getCallSiteArray()[65].callGroovyObjectGetProperty(task));
                if (DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[66].call(variant, "getMergeResourcesProvider"))) {
                    $getCallSiteArray()[67].call($getCallSiteArray()[68].callGetProperty(variant),
                            new ProcessResClosure(this, this, new Reference(task)));
                } else {
                    $getCallSiteArray()[69].call($getCallSiteArray()[70].callGetProperty(variant), task);
                }
            } else {
                $getCallSiteArray()[71].call(variant, task, generatedResDir);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void processManifest() {
        try {
            AGCPExtension ext = (AGCPExtension) ScriptBytecodeAdapter.castToType($getCallSiteArray()[72].call($getCallSiteArray()[73].callGetProperty(mProject), "agcp"), AGCPExtension.class);
            if (!DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[74].callGroovyObjectGetProperty(ext))) {
                return;
            }
            AGCManifestProcess process = (AGCManifestProcess) ScriptBytecodeAdapter.castToType($getCallSiteArray()[75].callConstructor(AGCManifestProcess.class, mProject, mVariant, mVersionAdapter), AGCManifestProcess.class);
            $getCallSiteArray()[76].call(process, configFile);
            $getCallSiteArray()[77].call(process);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void processMapping() {
        try {
            AGCPExtension ext = (AGCPExtension) ScriptBytecodeAdapter.castToType($getCallSiteArray()[78].call($getCallSiteArray()[79].callGetProperty(mProject), "agcp"), AGCPExtension.class);
            if (!DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[80].callGroovyObjectGetProperty(ext))) {
                return;
            }
            if (DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[81].call($getCallSiteArray()[82].callGetProperty(mVariant))) && !DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[83].callGroovyObjectGetProperty(ext))) {
                return;
            }
            String appVersion = ShortTypeHandling.castToString($getCallSiteArray()[84].callGroovyObjectGetProperty(ext));
            Task dexguardTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[85].callCurrent(this, $getCallSiteArray()[86].call("dexguard", $getCallSiteArray()[87].call($getCallSiteArray()[88].callGetProperty(mVariant)))), Task.class);
            if (ScriptBytecodeAdapter.compareNotEqual(dexguardTask, null)) {
                $getCallSiteArray()[89].callCurrent(this, dexguardTask, appVersion);
                return;
            }
            Task proguardTask;
            Object proguardType;
            if (!__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                proguardType = getProguardType();
            } else {
                proguardType = $getCallSiteArray()[90].callCurrent(this);
            }
            // Task names changed with Android Gradle plugin 3.6.0
            GStringImpl taskName = ScriptBytecodeAdapter.compareLessThan($getCallSiteArray()[91].call(GradleVersionTool.class, $getCallSiteArray()[92].callGroovyObjectGetProperty(mVersionAdapter), "3.6.0"), 0) ? new GStringImpl(new Object[]{
                    proguardType,
                    $getCallSiteArray()[93].call($getCallSiteArray()[94].callGetProperty(mVariant))
            }, new String[]{"transformClassesAndResourcesWith", "For", ""}) :
                    new GStringImpl(new Object[]{
                            $getCallSiteArray()[95].call(
                                    $getCallSiteArray()[96].callGetProperty(mVariant)),
                            proguardType}, new String[]{"minify", "With", ""});
            proguardTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[97].callCurrent(this, taskName), Task.class);
            if (ScriptBytecodeAdapter.compareNotEqual(proguardTask, null)) {
                $getCallSiteArray()[98].callCurrent(this, proguardTask, appVersion);
                return;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void processSymbol() {
        try {
            AGCPExtension ext = (AGCPExtension) ScriptBytecodeAdapter.castToType($getCallSiteArray()[99].call($getCallSiteArray()[100].callGetProperty(mProject), "agcp"), AGCPExtension.class);
            if (!DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[101].callGroovyObjectGetProperty(ext))) {
                return;
            }
            if (DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[102].call($getCallSiteArray()[103].callGetProperty(mVariant))) && !DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[104].callGroovyObjectGetProperty(ext))) {
                return;
            }
            String taskName = ShortTypeHandling.castToString(new GStringImpl(new Object[]{
                    $getCallSiteArray()[105].call($getCallSiteArray()[106].callGetProperty(mVariant))
            }, new String[]{"process", "SymbolUpload"}));
            Task symbolTask;
            String debugSoDirectory = ShortTypeHandling.castToString($getCallSiteArray()[107].callGroovyObjectGetProperty(ext));
            // Without a configured directory, the output folder of the native build task is used
            if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (!ScriptBytecodeAdapter.compareNotEqual(debugSoDirectory, null) || DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[119].call(debugSoDirectory))) {
                    Task nativeBuildTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[123].callCurrent(this, new GStringImpl(new Object[]{$getCallSiteArray()[124].call($getCallSiteArray()[125].callGetProperty(mVariant))}, new String[]{"externalNativeBuild", ""})), Task.class);
                    if (ScriptBytecodeAdapter.compareNotEqual(nativeBuildTask, null)) {
                        String objFolder = ShortTypeHandling.castToString($getCallSiteArray()[126].callGetProperty(nativeBuildTask));
                        symbolTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[127].call($getCallSiteArray()[128].callGetProperty(mProject), taskName, SymbolTask.class), Task.class);
                        $getCallSiteArray()[129].call(symbolTask, objFolder);
                    } else {
                        symbolTask = null;
                    }
                } else {
                    symbolTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[120].call($getCallSiteArray()[121].callGetProperty(mProject), taskName, SymbolTask.class), Task.class);
                    $getCallSiteArray()[122].call(symbolTask, debugSoDirectory);
                }
            } else if (!ScriptBytecodeAdapter.compareNotEqual(debugSoDirectory, null) || DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[108].call(debugSoDirectory))) {
                Task nativeBuildTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[112].callCurrent(this, new GStringImpl(new Object[]{$getCallSiteArray()[113].call($getCallSiteArray()[114].callGetProperty(mVariant))}, new String[]{"externalNativeBuild", ""})), Task.class);
                if (ScriptBytecodeAdapter.compareNotEqual(nativeBuildTask, null)) {
                    String objFolder = ShortTypeHandling.castToString($getCallSiteArray()[115].callGetProperty(nativeBuildTask));
                    symbolTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[116].call($getCallSiteArray()[117].callGetProperty(mProject), taskName, SymbolTask.class), Task.class);
                    $getCallSiteArray()[118].call(symbolTask, objFolder);
                } else {
                    symbolTask = null;
                }
            } else {
                symbolTask = (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[109].call($getCallSiteArray()[110].callGetProperty(mProject), taskName, SymbolTask.class), Task.class);
                $getCallSiteArray()[111].call(symbolTask, debugSoDirectory);
            }
            if (ScriptBytecodeAdapter.compareNotEqual(symbolTask, null)) {
                $getCallSiteArray()[130].call(symbolTask, "agcp");
                $getCallSiteArray()[131].call(symbolTask, mProject);
                $getCallSiteArray()[132].call(symbolTask, mVariant);
                $getCallSiteArray()[133].call(symbolTask, $getCallSiteArray()[134].callGroovyObjectGetProperty(ext));
                $getCallSiteArray()[135].call(symbolTask, configFile);
                $getCallSiteArray()[136].call(symbolTask, $getCallSiteArray()[137].callGroovyObjectGetProperty(ext));
                $getCallSiteArray()[138].call($getCallSiteArray()[139].callGetProperty(symbolTask), new ProcessSymbolClosure(this, this));
                return;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Name of the shrinker as it appears in the minify task name
    private Object getProguardType() {
        try {
            $getCallSiteArray();
            String proguardType = "Proguard";
            if (ScriptBytecodeAdapter.compareGreaterThanEqual(
                    $getCallSiteArray()[166].call(GradleVersionTool.class, $getCallSiteArray()[167].callGroovyObjectGetProperty(mVersionAdapter), "3.2.0"), 0
            )) {
                String defaultType = ScriptBytecodeAdapter.compareGreaterThanEqual(
                        $getCallSiteArray()[168].call(GradleVersionTool.class, $getCallSiteArray()[169].callGroovyObjectGetProperty(mVersionAdapter), "3.4.0")
                        , 0) ? "R8" : "Proguard";
                Object enableR8Tag = $getCallSiteArray()[170].call($getCallSiteArray()[171].callGetProperty($getCallSiteArray()[172].callGetProperty($getCallSiteArray()[173].callGetProperty(mProject))), "android.enableR8");
                if (!ScriptBytecodeAdapter.compareEqual("false", enableR8Tag)) {
                    proguardType = ScriptBytecodeAdapter.compareEqual("true", enableR8Tag) ? "R8" : defaultType;
                }
            }
            return proguardType;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public Object createUploadMappingTask(Task task, String appVersion) {
        try {
            File mappingZip = (File) ScriptBytecodeAdapter.castToType($getCallSiteArray()[140].call(mProject, new GStringImpl(new Object[]{$getCallSiteArray()[141].callGetProperty(mProject), $getCallSiteArray()[142].callGetProperty(mVariant)}, new String[]{"", "/outputs/mapping/", "/mapping.zip"})), File.class);
            MappingTask mappingTask = (MappingTask) ScriptBytecodeAdapter.castToType($getCallSiteArray()[143].call($getCallSiteArray()[144].callGetProperty(mProject), new GStringImpl(new Object[]{$getCallSiteArray()[145].call($getCallSiteArray()[146].callGetProperty(mVariant))}, new String[]{"process", "MappingUpload"}), MappingTask.class), MappingTask.class);
            $getCallSiteArray()[147].call(mappingTask, "agcp");
            $getCallSiteArray()[148].call(mappingTask, mappingZip);
            $getCallSiteArray()[149].call(mappingTask, mProject);
            $getCallSiteArray()[150].call(mappingTask, mVariant);
            $getCallSiteArray()[151].call(mappingTask, configFile);
            $getCallSiteArray()[152].call(mappingTask, appVersion);
            $getCallSiteArray()[153].call(mappingTask, task);
            $getCallSiteArray()[154].call($getCallSiteArray()[155].callGroovyObjectGetProperty(mappingTask), new CreateUploadMappingTaskClosure(this, this));
            return $getCallSiteArray()[156].callCurrent(this, mappingTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void dependBuild(Task task) {
        try {
            if (ScriptBytecodeAdapter.compareGreaterThanEqual($getCallSiteArray()[157].call(GradleVersionTool.class, $getCallSiteArray()[158].callGroovyObjectGetProperty(mVersionAdapter), "3.3.0"), 0)) {
                $getCallSiteArray()[159].call($getCallSiteArray()[160].call($getCallSiteArray()[161].call(mVariant)), task);
            } else {
                $getCallSiteArray()[162].call($getCallSiteArray()[163].call(mVariant), task);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public Task getTaskByName(String str) {
        try {
            return (Task) ScriptBytecodeAdapter.castToType($getCallSiteArray()[164].call($getCallSiteArray()[165].call(mProject), str), Task.class);
        } catch (UnknownTaskException ignored) {
            try {
                return (Task) ScriptBytecodeAdapter.castToType(null, Task.class);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[174];
        $createCallSiteArray_1(names);
        return new CallSiteArray(AGCProcess.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "setRecorder";
        names[1] = "<$constructor$>";
        names[2] = "each";
        names[3] = "getDependencies";
        names[4] = "getByName";
        names[5] = "getConfigurations";
        names[6] = "buildscript";
        names[7] = "rootProject";
        names[8] = "<$constructor$>";
        names[9] = "<$constructor$>";
        names[10] = "<$constructor$>";
        names[11] = "usePlugin";
        names[12] = "warn";
        names[13] = "plus";
        names[14] = "plus";
        names[15] = "plus";
        names[16] = "name";
        names[17] = "configFile";
        names[18] = "processRes";
        names[19] = "processManifest";
        names[20] = "processMapping";
        names[21] = "processSymbol";
        names[22] = "warn";
        names[23] = "plus";
        names[24] = "plus";
        names[25] = "name";
        names[26] = "file";
        names[27] = "buildDir";
        names[28] = "dirName";
        names[29] = "create";
        names[30] = "tasks";
        names[31] = "capitalize";
        names[32] = "name";
        names[33] = "setVariant";
        names[34] = "setVariantDir";
        names[35] = "dirName";
        names[36] = "setProject";
        names[37] = "setVersionAdapter";
        names[38] = "setIntermediateDir";
        names[39] = "setConfigFile";
        names[40] = "getByName";
        names[41] = "extensions";
        names[42] = "setEncryption";
        names[43] = "encryption";
        names[44] = "setParamFilter";
        names[45] = "paramFilter";
        names[46] = "setRandomEncryptComponent";
        names[47] = "randomEncryptComponent";
        names[48] = "randomEncryptComponent";
        names[49] = "versionCode";
        names[50] = "mergedFlavor";
        names[51] = "versionCode";
        names[52] = "setVersionCode";
        names[53] = "respondsTo";
        names[54] = "setPackageNameXOR2";
        names[55] = "applicationIdTextResource";
        names[56] = "dependsOn";
        names[57] = "applicationIdTextResource";
        names[58] = "setPackageNameXOR1";
        names[59] = "applicationId";
        names[60] = "respondsTo";
        names[61] = "builtBy";
        names[62] = "files";
        names[63] = "ext";
        names[64] = "registerGeneratedResFolders";
        names[65] = "generatedResFolders";
        names[66] = "respondsTo";
        names[67] = "configure";
        names[68] = "mergeResourcesProvider";
        names[69] = "dependsOn";
        names[70] = "mergeResources";
        names[71] = "registerResGeneratingTask";
        names[72] = "getByName";
        names[73] = "extensions";
        names[74] = "manifest";
        names[75] = "<$constructor$>";
        names[76] = "setConfigFile";
        names[77] = "process";
        names[78] = "getByName";
        names[79] = "extensions";
        names[80] = "mappingUpload";
        names[81] = "isDebuggable";
        names[82] = "buildType";
        names[83] = "debug";
        names[84] = "appVersion";
        names[85] = "getTaskByName";
        names[86] = "plus";
        names[87] = "capitalize";
        names[88] = "name";
        names[89] = "createUploadMappingTask";
        names[90] = "getProguardType";
        names[91] = "compareVersion";
        names[92] = "mGradlePluginVersion";
        names[93] = "capitalize";
        names[94] = "name";
        names[95] = "capitalize";
        names[96] = "name";
        names[97] = "getTaskByName";
        names[98] = "createUploadMappingTask";
        names[99] = "getByName";
        names[100] = "extensions";
        names[101] = "symbolUpload";
        names[102] = "isDebuggable";
        names[103] = "buildType";
        names[104] = "debug";
        names[105] = "capitalize";
        names[106] = "name";
        names[107] = "debugSoDirectory";
        names[108] = "isEmpty";
        names[109] = "create";
        names[110] = "tasks";
        names[111] = "setDebugSoDirectory";
        names[112] = "getTaskByName";
        names[113] = "capitalize";
        names[114] = "name";
        names[115] = "objFolder";
        names[116] = "create";
        names[117] = "tasks";
        names[118] = "setDebugSoDirectory";
        names[119] = "isEmpty";
        names[120] = "create";
        names[121] = "tasks";
        names[122] = "setDebugSoDirectory";
        names[123] = "getTaskByName";
        names[124] = "capitalize";
        names[125] = "name";
        names[126] = "objFolder";
        names[127] = "create";
        names[128] = "tasks";
        names[129] = "setDebugSoDirectory";
        names[130] = "setGroup";
        names[131] = "setProject";
        names[132] = "setVariant";
        names[133] = "setNdkDirectory";
        names[134] = "ndkDirectory";
        names[135] = "setConfigFile";
        names[136] = "setAppVersion";
        names[137] = "appVersion";
        names[138] = "upToDateWhen";
        names[139] = "outputs";
        names[140] = "file";
        names[141] = "buildDir";
        names[142] = "dirName";
        names[143] = "create";
        names[144] = "tasks";
        names[145] = "capitalize";
        names[146] = "name";
        names[147] = "setGroup";
        names[148] = "setMappingZip";
        names[149] = "setProject";
        names[150] = "setVariant";
        names[151] = "setConfigFile";
        names[152] = "setAppVersion";
        names[153] = "dependsOn";
        names[154] = "upToDateWhen";
        names[155] = "outputs";
        names[156] = "dependBuild";
        names[157] = "compareVersion";
        names[158] = "mGradlePluginVersion";
        names[159] = "dependsOn";
        names[160] = "get";
        names[161] = "getAssembleProvider";
        names[162] = "dependsOn";
        names[163] = "getAssemble";
        names[164] = "getByName";
        names[165] = "getTasks";
        names[166] = "compareVersion";
        names[167] = "mGradlePluginVersion";
        names[168] = "compareVersion";
        names[169] = "mGradlePluginVersion";
        names[170] = "get";
        names[171] = "properties";
        names[172] = "extraProperties";
        names[173] = "extensions";
    }

    private static CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != AGCProcess.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(getClass());
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass() {
        MetaClass current = this.metaClass;
        if (current != null) {
            return current;
        }
        return this.metaClass = $getStaticMetaClass();
    }

    @Generated
    @Internal
    public Object getProperty(String name) {
        return getMetaClass().getProperty(this, name);
    }

    @Generated
    @Internal
    public Object invokeMethod(String name, Object args) {
        return getMetaClass().invokeMethod(this, name, args);
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public void setProperty(String name, Object value) {
        getMetaClass().setProperty(this, name, value);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class GradlePluginVersionClosure extends Closure implements GeneratedClosure {
        private static SoftReference $callSiteArray;
        private static ClassInfo $staticClassInfo;
        public static transient boolean __$stMC;

        public GradlePluginVersionClosure(Object _outerInstance, Object _thisObject) {
            super(_outerInstance, _thisObject);
            $getCallSiteArray();
        }

        public Object doCall(Dependency it) {
            try {
                $getCallSiteArray();
                if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                    if (ScriptBytecodeAdapter.compareEqual($getCallSiteArray()[3].callGetProperty(it), "com.android.tools.build")) {
                        if (ScriptBytecodeAdapter.compareEqual($getCallSiteArray()[4].callGetProperty(it), "gradle")) {
                            Object version = $getCallSiteArray()[5].callGetProperty(it);
                            ScriptBytecodeAdapter.setGroovyObjectProperty(ShortTypeHandling.castToString(version), GradlePluginVersionClosure.class, this, "mGradlePluginVersion");
                            return version;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    if (ScriptBytecodeAdapter.compareEqual($getCallSiteArray()[0].callGetProperty(it), "com.android.tools.build")) {
                        if (ScriptBytecodeAdapter.compareEqual($getCallSiteArray()[1].callGetProperty(it), "gradle")) {
                            Object version = $getCallSiteArray()[2].callGetProperty(it);
                            ScriptBytecodeAdapter.setGroovyObjectProperty(ShortTypeHandling.castToString(version), GradlePluginVersionClosure.class, this, "mGradlePluginVersion");
                            return version;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public Object call(Dependency it) {
            try {
                return $getCallSiteArray()[6].callCurrent(this, it);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static CallSiteArray $createCallSiteArray() {
            String[] names = new String[7];
            $createCallSiteArray_1(names);
            return new CallSiteArray(GradlePluginVersionClosure.class, names);
        }

        private static void $createCallSiteArray_1(String[] names) {
            names[0] = "group";
            names[1] = "name";
            names[2] = "version";
            names[3] = "group";
            names[4] = "name";
            names[5] = "version";
            names[6] = "doCall";
        }

        private static CallSite[] $getCallSiteArray() {
            SoftReference reference = $callSiteArray;
            CallSiteArray array;
            if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                array = $createCallSiteArray();
                $callSiteArray = new SoftReference<>(array);
            }
            return array.array;
        }

        protected MetaClass $getStaticMetaClass() {
            if (GradlePluginVersionClosure.class != GradlePluginVersionClosure.class) {
                return ScriptBytecodeAdapter.initMetaClass(this);
            }
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(GradlePluginVersionClosure.class);
                $staticClassInfo = info;
            }
            return info.getMetaClass();
        }

    }

}
