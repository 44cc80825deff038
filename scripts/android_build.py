#!/usr/bin/env python3
"""The part of an Android build that Maven has no plugin for, run in generate-sources.

- Unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes
  (classes.jar, libs/*.jar) into target/classes, where both compilers and the tests find them.
- Copies their resources to target/aar-res with the few changes that Debian's aapt (API 29)
  needs, then runs aapt over the app's resources and theirs: R classes into
  target/generated-sources/r, the packaged resources into target/resources.ap_.
- Copies src/main/java into target/main-src, less the files named in build-excludes.txt
  (one path below src/main/java a line; files that don't compile yet).

Usage: android_build.py <project dir> <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29


def unpack(aars, out):
    """Unpacks each AAR once; returns {name: folder}."""
    folders = {}
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        folder = os.path.join(out, base)
        stamp = os.path.join(folder, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(folder)
            open(stamp, 'w').close()
        folders[base] = folder
    return folders


def extract_classes(folder, classes):
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename.endswith('.class') or '.kotlin_module' in info.filename \
                            or info.filename.startswith('META-INF/services/'):
                        z.extract(info, classes)


def dependency_order(aars, names):
    """Names sorted so that each AAR comes before the AARs it depends on."""
    artifact = {}
    deps = {}
    for name in names:
        pom = os.path.join(aars, name + '.pom')
        text = open(pom, encoding='utf-8').read() if os.path.exists(pom) else ''
        artifact[name] = re.search(r'<artifactId>(.*?)</artifactId>', re.sub(r'<parent>.*?</parent>', '', text, flags=re.S)).group(1) if text else name
        deps[name] = set(re.findall(r'<dependency>.*?<artifactId>(.*?)</artifactId>', text, re.S))
    by_artifact = {a: n for n, a in artifact.items()}
    order, seen = [], set()

    def visit(n):
        if n in seen:
            return
        seen.add(n)
        for d in sorted(deps[n]):
            if d in by_artifact:
                visit(by_artifact[d])
        order.append(n)

    for n in sorted(names):
        visit(n)
    return list(reversed(order))


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def styleable(m):
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', m.group(0))
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', body)
        return body.replace('name="android:lStar"', 'name="android_lStar"')
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def copy_res(src, dst, macros):
    for kind in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)$', kind)
        if m and int(m.group(1)) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, kind), exist_ok=True)
        for f in os.listdir(os.path.join(src, kind)):
            s, d = os.path.join(src, kind, f), os.path.join(dst, kind, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if kind.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                text = inline_macros(text, macros)
                if kind.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(text)


def collect_macros(res):
    macros = {}
    for kind in os.listdir(res):
        if kind.startswith('values'):
            for f in os.listdir(os.path.join(res, kind)):
                text = open(os.path.join(res, kind, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[name] = value.strip()
    return macros


def copy_sources(project, target):
    src = os.path.join(project, 'src', 'main', 'java')
    dst = os.path.join(target, 'main-src')
    excludes_file = os.path.join(project, 'build-excludes.txt')
    excludes = set()
    if os.path.exists(excludes_file):
        for line in open(excludes_file, encoding='utf-8'):
            line = line.split('#')[0].strip()
            if line:
                excludes.add(line)
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excludes:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(dst, rel))


def main():
    project, target = sys.argv[1], sys.argv[2]
    aars = os.path.join(target, 'aars')
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    copy_sources(project, target)
    folders = unpack(aars, os.path.join(target, 'aar'))
    for folder in folders.values():
        extract_classes(folder, classes)

    res_root = os.path.join(target, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, packages = [], []
    for name in dependency_order(aars, list(folders)):
        folder = folders[name]
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and any(os.listdir(os.path.join(res, k)) for k in os.listdir(res)):
            dst = os.path.join(res_root, name)
            copy_res(res, dst, collect_macros(res))
            res_dirs.append(dst)
        rtxt = os.path.join(folder, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    lstar = os.path.join(res_root, '_lstar', 'values')
    os.makedirs(lstar)
    with open(os.path.join(lstar, 'attrs.xml'), 'w') as f:
        f.write('<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n')
    res_dirs.append(os.path.dirname(lstar))

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen,
           '-M', os.path.join(project, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(project, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(project, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '--auto-add-overlay',
            '--extra-packages', ':'.join(sorted(set(packages))),
            '-F', os.path.join(target, 'resources.ap_')]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)


if __name__ == '__main__':
    main()
