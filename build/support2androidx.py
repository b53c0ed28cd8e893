#!/usr/bin/env python3
"""Points the old support-library names in compiled classes at their AndroidX names (as Jetifier
does for AARs built on the support library, e.g. slidinguppanel 3.4.0). Rewrites the constant
pool's UTF-8 entries of each .class file given (or found under each folder given), in place."""
import os
import struct
import sys

MAP = [(b"android/support/v4/view/", b"androidx/core/view/"),
       (b"android/support/v4/widget/", b"androidx/core/widget/"),
       (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(path):
    data = open(path, "rb").read()
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            new = text
            for old, repl in MAP:
                new = new.replace(old, repl)
            changed |= new != text
            out.append(bytes([1]) + struct.pack(">H", len(new)) + new)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    if changed:
        out.append(data[pos:])
        open(path, "wb").write(b"".join(out))


for arg in sys.argv[1:]:
    for root, _, files in os.walk(arg) if os.path.isdir(arg) else [("", None, [arg])]:
        for name in files:
            if name.endswith(".class"):
                rewrite(os.path.join(root, name))
