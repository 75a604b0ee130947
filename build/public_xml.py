#!/usr/bin/env python3
"""Writes an aapt public.xml that pins the numbers of the committed R.java.

usage: public_xml.py R_JAVA OUT_PUBLIC_XML RES_DIR...

Only entries that some RES_DIR defines are pinned (aapt v1 refuses a pin without a resource).
aapt v1 needs attr as the first type, so anim moves from type 0x01 to 0x02, entry kept.
"""
import os
import re
import sys

r_java, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]

pins = {}
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
    if m and kind:
        value = int(m.group(2)) & 0xffffffff
        if kind == 'anim':
            value = (value & 0xff00ffff) | 0x00020000
        pins[(kind, m.group(1))] = value

defined = {}
for res in res_dirs:
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        kind = folder.split('-')[0]
        for name in os.listdir(path):
            if name == 'public.xml':
                continue
            if kind != 'values':
                defined[(kind, name.split('.')[0])] = name.split('.')[0]
                if kind in ('layout', 'navigation', 'menu'):
                    text = open(os.path.join(path, name), encoding='utf-8').read()
                    for i in re.findall(r'@\+id/([\w.]+)', text):
                        defined[('id', i)] = i
                continue
            text = open(os.path.join(path, name), encoding='utf-8').read()
            for tag, typ, res_name in re.findall(r'<(\w+)(?:\s+type="(\w+)")?\s+name="([^"]+)"', text):
                typ = typ or {'integer-array': 'array', 'string-array': 'array'}.get(tag, tag)
                defined[(typ, res_name.replace('.', '_'))] = res_name

with open(out, 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(pins.items(), key=lambda p: p[1]):
        if (kind, name) in defined:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, defined[(kind, name)], value))
    f.write('</resources>\n')
