#!/usr/bin/env python3
"""Grows build/excluded.txt until the app module compiles: compiles, adds the files with errors, and
with them every file that imports a name declared only in excluded files; repeats.
usage: python3 build/tools/prune.py [--once]   (from the project root; Maven must have run once online)
Use it where a change makes files fail; files leave the list by hand (delete their line, build)."""
import os
import re
import subprocess
import sys

SRC = "src/main/java"
LIST = "build/excluded.txt"
KT_ERR = re.compile(r"^\[ERROR\] (?:e: )?file://\S*?/target/src/(\S+?\.kt):\d+:\d+ ")
CRASH = re.compile(r"While analysing \S*?/target/src/(\S+?\.kt):")
JAVA_ERR = re.compile(r"^\[ERROR\] \S*?/target/src/(\S+?\.java):\[\d+")
DECL = re.compile(r"^(?:(?:public|internal|private|protected|abstract|open|sealed|data|enum|annotation|final|"
                  r"inline|value|fun|static|strictfp|expect|actual|const|inner)\s+)*"
                  r"(?:class|interface|object|typealias|@interface|enum|record|fun(?:\s*<[^>]*>)?|va[lr])\s+"
                  r"(?:[\w.<>?, ]+\.)?`?(\w+)`?", re.M)
IMPORT = re.compile(r"^import\s+(?:static\s+)?([\w.]+)", re.M)
PACKAGE = re.compile(r"^package\s+([\w.]+)", re.M)


def read_list():
    if not os.path.exists(LIST):
        return set()
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}


def write_list(paths):
    with open(LIST, "w") as f:
        f.writelines(p + "\n" for p in sorted(paths))


def index():
    decl, imports = {}, {}
    for root, _, files in os.walk(SRC):
        for n in files:
            if not n.endswith((".kt", ".java")):
                continue
            p = os.path.join(root, n)
            rel = os.path.relpath(p, SRC)
            text = open(p, encoding="utf-8", errors="replace").read()
            m = PACKAGE.search(text)
            pkg = m.group(1) if m else ""
            names = set(DECL.findall(text))
            if n.endswith(".java"):
                names = {n[:-5]}
            for name in names:
                decl.setdefault(pkg + "." + name, set()).add(rel)
            imports[rel] = IMPORT.findall(text)
    return decl, imports


def close_over(excluded, decl, imports):
    """Adds every file that imports a name whose declaring files are all excluded."""
    changed = True
    while changed:
        changed = False
        for f, imps in imports.items():
            if f in excluded:
                continue
            for imp in imps:
                parts = imp.split(".")
                for k in range(len(parts), 1, -1):
                    owners = decl.get(".".join(parts[:k]))
                    if owners:
                        if owners <= excluded:
                            excluded.add(f)
                            changed = True
                        break
                if f in excluded:
                    break
    return excluded


def compile_once():
    env = dict(os.environ, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx8g"))
    r = subprocess.run(["mvn", "-o", "-B", "-q", "test-compile"], env=env,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    bad = set()
    for line in r.stdout.splitlines():
        for rx in (KT_ERR, CRASH, JAVA_ERR):
            m = rx.search(line)
            if m:
                bad.add(m.group(1))
    with open("build/app/target/prune.log", "w") as f:
        f.write(r.stdout)
    return r.returncode, bad


def main():
    decl, imports = index()
    while True:
        excluded = read_list()
        code, bad = compile_once()
        if code == 0:
            print("compiles; excluded:", len(excluded))
            return 0
        new = bad - excluded
        if not new:
            print("build fails without file errors: see build/app/target/prune.log")
            return 1
        excluded |= new
        before = len(excluded)
        close_over(excluded, decl, imports)
        write_list(excluded)
        print("errors in %d files, %d importers; excluded now %d" % (len(new), len(excluded) - before,
                                                                      len(excluded)), flush=True)
        if "--once" in sys.argv:
            return 1


if __name__ == "__main__":
    sys.exit(main())
