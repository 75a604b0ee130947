package ir.eldaria.client.helper.map
