#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to target/classes
(androidx.test's to target/test-classes), their res/ is rewritten where Debian's aapt v1 refuses it.
Merges the libraries' component-registrar <meta-data> into the app manifest, runs aapt once to make R
(final ids) and the resource package, and writes Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

TARGET = os.path.abspath("target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# services whose <meta-data> lists the registrars that Firebase, CameraX and ML Kit look up at run time
SERVICES = ("com.google.firebase.components.ComponentDiscoveryService",
            "androidx.camera.core.impl.MetadataHolderService",
            "com.google.mlkit.common.internal.MlKitComponentDiscoveryService")


def rewrite(res):
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        new = re.sub(r"<attr ([^>]*?)format=\"[^\"]*\"([^>]*name=\"android:[^\"]+\")", r"<attr \1\2", new)
        new = re.sub(r"<attr (name=\"android:[^\"]+\"[^>]*?)\s*format=\"[^\"]*\"", r"<attr \1", new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aars", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, "res")):
            rewrite(os.path.join(out, "res"))
        classes = os.path.join(TARGET, "test-classes" if name.startswith("monitor-") else "classes")
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    return out


def merged_manifest(libs):
    with open("src/main/AndroidManifest.xml", encoding="utf-8") as f:
        app = f.read()
    services = ""
    for service in SERVICES:
        metas = []
        for lib in libs:
            path = os.path.join(lib, "AndroidManifest.xml")
            text = open(path, encoding="utf-8").read() if os.path.exists(path) else ""
            for block in re.findall(r"<service[^>]*android:name=\"%s\".*?</service>" % re.escape(service), text, re.S):
                metas += re.findall(r"<meta-data.*?/>", block, re.S)
        if metas:
            services += '        <service android:name="%s" android:exported="false">\n            %s\n        </service>\n' % (
                service, "\n            ".join(dict.fromkeys(metas)))
    path = os.path.join(TARGET, "AndroidManifest.xml")
    with open(path, "w", encoding="utf-8") as f:
        f.write(app.replace("</application>", services + "    </application>", 1))
    return path


def main():
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    os.makedirs(os.path.join(TARGET, "test-classes"), exist_ok=True)
    libs = [unpack(a) for a in sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar")))]
    manifest = merged_manifest(libs)
    res_dirs, packages = [], []
    for lib in libs:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res) and not os.path.basename(lib).startswith("monitor-"):
            res_dirs.append(res)
            package = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read()).group(1)
            if package != "androidx.viewpager":  # src/main/java already holds androidx/viewpager/R.java
                packages.append(package)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", "src/main/res"]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(dict.fromkeys(packages)), "-I", FRAMEWORK, "-J", gen,
            "-F", os.path.join(TARGET, "app.ap_")]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.GarreLix.FilQurba\n"
                % (os.path.join(TARGET, "app.ap_"), manifest, os.path.abspath("src/main/assets")))


if __name__ == "__main__":
    main()
